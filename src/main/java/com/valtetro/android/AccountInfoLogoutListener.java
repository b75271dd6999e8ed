/*
 * Click handler that passes the account-info activity to its sessionStore's prepare method on each
 * click of the view.
 */
package com.valtetro.android;

import android.view.View;

class AccountInfoLogoutListener
   implements View.OnClickListener
{
   final AccountInfoActivity activity;
   
   AccountInfoLogoutListener( AccountInfoActivity activity )
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick( View v )
   {
     activity.sessionStore.prepare(activity);
   }
}
