/*
 * Looks up each view the history screen needs in a source view by resource id, and stores it, cast
 * to its declared type, in the matching field of the target activity. unbind later sets every one
 * of those fields back to null. The constructor must run before the activity uses those fields.
 * unbind may run only once, because it clears its own target reference and a second call throws.
 * The constructor assigns the same 22 fields that unbind clears, so a field added to one list must
 * also be added to the other.
 */
package com.pelvivan.saas.e_account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvivan.saas.e_account.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 历史参数
 */

public class HistoryParameterActivity_ViewBinding<T extends HistoryParameterActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Every lookup is required. findRequiredViewAsType throws, naming the quoted field, when the
     * id is absent from source or the view is not of the requested class. So a layout that drops
     * one of these ids makes binding fail here instead of leaving a null field. Must be called on
     * the UI thread.
     */
    @UiThread
    public HistoryParameterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.titleAdd = Utils.findRequiredViewAsType(source, R.id.title_add, "field 'titleAdd'", ImageView.class);
        target.titleScan = Utils.findRequiredViewAsType(source, R.id.title_scan, "field 'titleScan'", ImageView.class);
        target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
        target.textDefaultSort = Utils.findRequiredViewAsType(source, R.id.text_history_DefaultSort, "field 'textDefaultSort'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.linearTime = Utils.findRequiredViewAsType(source, R.id.linear_history_Time, "field 'linearTime'", AutoLinearLayout.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_history_Time, "field 'textTime'", TextView.class);
        target.imageTime = Utils.findRequiredViewAsType(source, R.id.image_history_Time, "field 'imageTime'", ImageView.class);
        target.linearMoney = Utils.findRequiredViewAsType(source, R.id.linear_history_money, "field 'linearMoney'", AutoLinearLayout.class);
        target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_history_money, "field 'textMoney'", TextView.class);
        target.imageMoney = Utils.findRequiredViewAsType(source, R.id.image_history_money, "field 'imageMoney'", ImageView.class);
        target.XRHistoryReceivable = Utils.findRequiredViewAsType(source, R.id.XR_history_receivable, "field 'XRHistoryReceivable'", XRecyclerView.class);
        target.linearHistoryFiltrate = Utils.findRequiredViewAsType(source, R.id.linear_history_filtrate, "field 'linearHistoryFiltrate'", AutoLinearLayout.class);
        target.textHistoryStartTime = Utils.findRequiredViewAsType(source, R.id.text_history_start_time, "field 'textHistoryStartTime'", TextView.class);
        target.textHistoryEndTime = Utils.findRequiredViewAsType(source, R.id.text_history_end_time, "field 'textHistoryEndTime'", TextView.class);
        target.textHistoryQueries = Utils.findRequiredViewAsType(source, R.id.text_history_queries, "field 'textHistoryQueries'", EditText.class);
        target.textHistoryReset = Utils.findRequiredViewAsType(source, R.id.text_history_reset, "field 'textHistoryReset'", TextView.class);
        target.textHistoryConfirm = Utils.findRequiredViewAsType(source, R.id.text_history_confirm, "field 'textHistoryConfirm'", TextView.class);
        // filterDrawer comes from the id linter_history as a LinearLayout, so the layout must give
        // that id a LinearLayout or a subclass of it.
        target.filterDrawer=Utils.findRequiredViewAsType(source,R.id.linter_history,"field 'filterDrawer'", LinearLayout.class);
        target.drawerLayout=Utils.findRequiredViewAsType(source,R.id.drawerlayout,"field 'drawerLayout'",DrawerLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    }

    /**
     * Subclasses that override unbind must call this version, since it is the one that releases
     * the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that the null check and the clearing work on the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.titleAdd = null;
        target.titleScan = null;
        target.titleMenu = null;
        target.textDefaultSort = null;
        target.back = null;
        target.linearTime = null;
        target.textTime = null;
        target.imageTime = null;
        target.linearMoney = null;
        target.textMoney = null;
        target.imageMoney = null;
        target.XRHistoryReceivable = null;
        target.linearHistoryFiltrate = null;
        target.textHistoryStartTime = null;
        target.textHistoryEndTime = null;
        target.textHistoryQueries = null;
        target.textHistoryReset = null;
        target.textHistoryConfirm = null;
        target.filterDrawer=null;
        target.drawerLayout=null;
        target.mEmptyLayout = null;
        // Dropping the target last makes any later unbind hit the null check above instead of
        // clearing the activity again.
        this.target = null;
    }
}
