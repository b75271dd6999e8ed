package com.bridania.master.proximity.model;

/**
 * What a reaction shows: its own message, or a message fetched live from the proximity server.
 */
public enum ReactionType {
    message,
    msglive
}
