/*
 * Broadcast receiver for the torch notification's close button: any broadcast it gets turns the
 * light off through HomeActivity.releaseCamera.
 */
package com.dordelia.torch.flashlight.easy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeActivity$switchButtonListener extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
	  HomeActivity.releaseCamera();
  }
}
