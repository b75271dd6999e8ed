/*
 * Completion callback that closes the account-info activity by calling its finish method when
 * onComplete fires.
 */
package com.valtetro.android;

class AccountInfoFinishListener
   implements Completion
{
   final AccountInfoActivity activity;
   
   AccountInfoFinishListener( AccountInfoActivity activity )
   {
      this.activity = activity;
   }
   
   @Override
   public void onComplete()
   {
      activity.finish();
   }
}
