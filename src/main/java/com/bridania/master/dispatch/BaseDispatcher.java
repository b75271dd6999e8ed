/*
 * Base for the per-section dispatchers. Subclasses register field models, and applyValues feeds
 * each parsed entry to the subclass's applyValue, which writes it to the matching settings store.
 */
package com.bridania.master.dispatch;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Build;
import android.util.Log;

import com.bridania.master.modelcore.BaseModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map.Entry;
import java.util.Set;

abstract class BaseDispatcher extends BaseModel {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void applyValues(ContentValues values, boolean isMaster) {

        // Null or empty input only logs; nothing is applied.
        if (values != null && values.size() > 0) {
            Set<Entry<String, Object>> settings = values.valueSet();

            for (Entry<String, Object> setting : settings) {
                // Each entry is guarded on its own, so a value of the wrong type is logged and the
                // remaining entries still apply.
                try {
                    applyValue(setting.getKey(), setting.getValue(), isMaster);
                } catch (ClassCastException cce) {

                    Log.e(DispatchConstants.TAG, "ClassCastException while storing dispatch setting { " +
                            setting.getKey() + " }", cce);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e(DispatchConstants.TAG, "values is NULL");
        }
    }

    protected BaseDispatcher() {
    }

    @Override
    public Collection<String> getSectionNames() {
        // There are no nested sections; a dispatcher's object is read only through its own fields.
        return Arrays.asList(new String[0]);
    }

    protected abstract void applyValue(String key, Object value, boolean isIncremental);

}
