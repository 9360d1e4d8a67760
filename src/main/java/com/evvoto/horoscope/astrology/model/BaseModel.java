/*
 * Gives subclasses BaseObservable's change notification, so data-bound views refresh on updates.
 */
package com.evvoto.horoscope.astrology.model;

import androidx.databinding.BaseObservable;

public class BaseModel extends BaseObservable {
}
