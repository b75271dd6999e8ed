/*
 * Runs once PushRegistration reports that tags are loaded. It registers the fragment's
 * modelCallback with ModelCore under the fragment's LOG_TAG, so the model listener is set up only
 * after the load.
 */
package com.bridania.master.push;

import com.bridania.master.modelcore.ModelCore;
import com.bridania.master.push.gcm.TagsLoadedCallback;

class TagRegistrationCallback implements TagsLoadedCallback{
    final PushTagSelectionFragment fragment;
    TagRegistrationCallback(PushTagSelectionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTagsLoaded() {
        ModelCore.getInstance().register(PushTagSelectionFragment.LOG_TAG, fragment.modelCallback);
    }
}
