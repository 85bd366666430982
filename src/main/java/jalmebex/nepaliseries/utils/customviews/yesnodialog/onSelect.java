/*
 * Single-method callback run when the user confirms a custom dialog.
 */
package jalmebex.nepaliseries.utils.customviews.yesnodialog;

public interface onSelect {
    public void onSelected();
}
