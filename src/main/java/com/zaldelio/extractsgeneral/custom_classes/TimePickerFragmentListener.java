/*
 * Callback through which a time picker hands the chosen hour and minute back to its host.
 */
package com.zaldelio.extractsgeneral.custom_classes;

public interface TimePickerFragmentListener {
    void timePickerFragmentDidSelectTime(int hour, int minute);
}
