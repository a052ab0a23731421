package com.lorvono.base.activity;

import java.io.Serializable;

/**
 * Common superclass of the beans, which makes them Serializable.
 */
public class SerializableMarker implements Serializable {
}
