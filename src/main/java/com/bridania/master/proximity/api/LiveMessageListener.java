package com.bridania.master.proximity.api;

import com.bridania.master.proximity.model.Reaction;

/**
 * Receives the live message fetched for a msglive reaction.
 */
public interface LiveMessageListener {

    void onSuccess(Reaction result);

    void onError();
}
