/*
 * Callback interface with one no-argument, no-result onCancel method.
 */
package jalmebex.nepaliseries.utils.customviews.yesnodialog;

public interface onCancel {
    public void onCancel();
}
