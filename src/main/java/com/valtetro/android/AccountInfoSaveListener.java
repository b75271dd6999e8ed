/*
 * Click handler that toggles the account-info activity's sliding menu on each click, using the
 * no-argument toggle call.
 */
package com.valtetro.android;

import android.view.View;

class AccountInfoSaveListener
   implements View.OnClickListener
{
   final AccountInfoActivity activity;
   
   AccountInfoSaveListener( AccountInfoActivity activity )
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick( View v )
   {
      activity.getSlidingMenu().toggle();
   }
}
