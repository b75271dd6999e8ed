/*
 * Click handler that toggles the account-info activity's sliding menu, passing true to the toggle
 * call on each click.
 */
package com.valtetro.android;

import android.view.View;

class AccountInfoEditListener
   implements View.OnClickListener
{
   final AccountInfoActivity activity;
   
   AccountInfoEditListener( AccountInfoActivity activity )
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick( View v )
   {
      activity.getSlidingMenu().toggle(true);
   }
}
