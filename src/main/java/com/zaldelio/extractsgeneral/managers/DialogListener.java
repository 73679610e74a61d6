/*
 * Interface with two no-argument callbacks, one for each answer of a yes-or-no choice.
 */
package com.zaldelio.extractsgeneral.managers;

public interface DialogListener
{
    void didSelectYes();
    void didSelectNo();
}
