/*
 * Contracts for the navigation screen's view and menu-handling presenter.
 */
package jalmebex.nepaliseries.landing;

import android.app.Activity;

public interface Nav {
    interface View{
    }
    interface Presenter{
        void navItemSelections(int id,Activity activity);
    }
}
