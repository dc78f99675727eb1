/*
 * Press-and-hold torch control. Lifting the finger calls turnOffTorch. Any other action except a
 * move, including down and cancel, calls resumeTorch. Returning true consumes the event, so the
 * view keeps receiving the rest of the gesture.
 */
package com.dordelia.torch.flashlight.easy;

import android.view.MotionEvent;
import android.view.View;

class TorchTouchListener implements View.OnTouchListener {
    final HomeActivity activity;

    TorchTouchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) activity.turnOffTorch();
        else if (event.getAction() != MotionEvent.ACTION_MOVE) activity.resumeTorch();
        return true;
    }
}
