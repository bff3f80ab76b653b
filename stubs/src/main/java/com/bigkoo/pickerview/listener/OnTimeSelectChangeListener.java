/*
 * Stand-in for Android-PickerView's OnTimeSelectChangeListener (com.contrarywind:Android-PickerView, not served by
 * Maven Central): only the type app.picker.PickerOptions declares a field of; nothing calls it.
 */
package com.bigkoo.pickerview.listener;

/**
 * The library's version declares onTimeSelectChanged(Date); this stub declares nothing.
 */
public interface OnTimeSelectChangeListener {
}
