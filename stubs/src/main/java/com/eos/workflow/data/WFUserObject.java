package com.eos.workflow.data;

import java.io.Serializable;

/** Stand-in for the BPS engine's API: an object that the engine hands to the notifier. */
public class WFUserObject implements Serializable {
}
