package com.sydalix.camerayq.event;

/**
 * Posted when a work was written into the works folder; the lists showing it reload.
 */
public class UpdataEvent {
}
