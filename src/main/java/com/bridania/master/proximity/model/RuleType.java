package com.bridania.master.proximity.model;

/**
 * How a rule combines its beacons: any one (or), all within the window (and), or all in order
 * within the window (sequence).
 */
public enum RuleType {
    or,
    and,
    sequence
}
