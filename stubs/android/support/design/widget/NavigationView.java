// Stand-in for the support library class android.support.design.widget.NavigationView.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Scrolling list with one row per visible item of the menu named by the layout attribute "menu";
 * the checked item's row is highlighted. A tap on a row hands its item to the listener.
 */
public class NavigationView extends ScrollView {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout rows;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        // Rows are made once here, so items added or shown later through getMenu() get none,
        // unlike the support library view, which follows menu changes.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                rows.addView(new Row(context, menu.getItem(i)));
            }
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** As in the real view, an item the listener accepts becomes the checked one if checkable. */
    private void select(MenuItem item) {
        if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) {
            item.setChecked(true);
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).invalidate();
        }
    }

    /** Shows an item's title; paints a highlight behind it whenever the item is checked. */
    private final class Row extends TextView {
        private final MenuItem item;

        Row(Context context, MenuItem item) {
            super(context);
            this.item = item;
            float dp = getResources().getDisplayMetrics().density;
            setText(item.getTitle());
            setTextSize(16);
            setTextColor(0xDE000000);
            setGravity(Gravity.CENTER_VERTICAL);
            setMinHeight(Math.round(48 * dp));
            setPadding(Math.round(16 * dp), 0, Math.round(16 * dp), 0);
            setOnClickListener(v -> select(item));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (item.isChecked()) {
                canvas.drawColor(0x332196F3);
            }
            super.onDraw(canvas);
        }
    }
}
