/*
 * Reads the view's screen position after each layout and compares it with the display edges to
 * decide which inset foregrounds to draw and whether the menu needs top padding. The bottom and
 * right checks need the hosting Activity's real display size, so they are skipped when no Activity
 * is found.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

import widget.AdmobNativeBigView;

/**
 * Updates the header padding and the inset foregrounds of a {@link NavigationView} after each layout pass.
 */
public final class NavigationInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final NavigationView navigationView;

  public NavigationInsetsListener(NavigationView navigationView) {
    this.navigationView = navigationView;
  }

  @Override
  public final void onGlobalLayout() {
    NavigationView navigationView = this.navigationView;
    navigationView.getLocationOnScreen(navigationView.m);
    int[] location = navigationView.m;

    // A top edge at screen y 0 means the view sits under the status bar.
    boolean behindStatusBar = location[1] == 0;
    final AdmobNativeBigView presenter = navigationView.k;
    // Padding changes only when that state flips, so setPadding is not called on every layout
    // pass.
    if (presenter.behindStatusBar != behindStatusBar) {
      presenter.behindStatusBar = behindStatusBar;
      // Top padding applies only when the header has no children and the view is behind the status
      // bar; otherwise it is 0.
      int headerPadding = presenter.headerLayout.getChildCount() == 0 && presenter.behindStatusBar ? presenter.paddingTopDefault : 0;
      View menuView = presenter.menuView;
      menuView.setPadding(0, headerPadding, 0, menuView.getPaddingBottom());
    }

    navigationView.setDrawTopInsetForeground(behindStatusBar && navigationView.p);
    // True when the left edge is at x 0, or the right edge is at x 0, as when the view is slid
    // fully off to the left.
    navigationView.setDrawLeftInsetForeground(location[0] == 0 || navigationView.getWidth() + location[0] == 0);

    Context context = navigationView.getContext();

    Activity activity = null;
    // Walks the ContextWrapper chain down to the first Activity; a context that is not a wrapper
    // ends the search with none.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        activity = (Activity) context;
        break;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }

    if (activity != null) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      // Real metrics include system bar areas, so they match raw screen coordinates.
      activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

      boolean onBottom = displayMetrics.heightPixels - navigationView.getHeight() == location[1];
      // A fully transparent navigation bar color turns the bottom foreground off.
      boolean navBarVisible = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
      navigationView.setDrawBottomInsetForeground(onBottom && navBarVisible && navigationView.q);
      // Example: display width 1080 and view width 300 at x 780 gives 1080 - 300 = 780, so the
      // view touches the right edge.
      boolean onRightSide = displayMetrics.widthPixels == location[0] || displayMetrics.widthPixels - navigationView.getWidth() == location[0];
      navigationView.setDrawRightInsetForeground(onRightSide);
    }
  }
}
