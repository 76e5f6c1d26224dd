/*
 * Checks SmartAdapter, which maps each model's exact class to a registered ViewBinder and shows
 * models without a match through DefaultViewBinder. View holders get separate binders, not the
 * registered one, which never receives a view of its own. The footer models VMFooterLoading and
 * VMFooterComplete are shown without any registration. The data methods refresh, addData,
 * removeLast and getLast are also checked on empty and null input.
 */
package com.eldalin.mobile.commonlib.view.smartadapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmartAdapterTest {

    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    /**
     * onBind writes the String model into the R.id.text view of the inflated item layout.
     */
    private static ViewBinder<String> textBinder() {
        return new ViewBinder<String>(R.layout.mobile_ui_popup_titlebar_item) {
            @Override
            protected void onBind(String data) {
                setText(R.id.text, data);
            }
        };
    }

    /**
     * Assumes the position already has a laid-out holder; findViewHolderForAdapterPosition returns
     * null otherwise.
     */
    private static String text(RecyclerView rv, int position, int id) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recyclerViewShowsEachModelThroughItsBinderAndUnknownOnesThroughDefault() {
        SmartAdapter adapter = new SmartAdapter();
        ViewBinder<String> template = textBinder();
        adapter.register(String.class, template);
        // Five models: two Strings, two footers, and an Integer with no binder, which must fall
        // back to the default.
        adapter.refresh(Arrays.asList("a", "b", new VMFooterLoading("more"), new VMFooterComplete(), 42));

        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // Measuring and laying out at 480x800 makes the RecyclerView create and bind its holders.
        // Without it, there would be no children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);

        // All five rows fit on screen, so each one has a holder.
        assertEquals(5, rv.getChildCount());
        assertEquals("a", text(rv, 0, R.id.text));
        assertEquals("b", text(rv, 1, R.id.text));
        assertEquals("more", text(rv, 2, R.id.tv_text));
        // The complete footer supplies its own fixed text without any model argument.
        assertEquals("没有更多了", text(rv, 3, R.id.tv_text));
        ViewHolder fallback = (ViewHolder) rv.findViewHolderForAdapterPosition(4);
        assertTrue(fallback.getBinder() instanceof DefaultViewBinder);
        ViewHolder first = (ViewHolder) rv.findViewHolderForAdapterPosition(0);
        ViewHolder second = (ViewHolder) rv.findViewHolderForAdapterPosition(1);
        // The two String rows hold different binders, and neither one is the registered template.
        assertNotSame(first.getBinder(), second.getBinder());
        assertNotSame(template, first.getBinder());
        assertNull(template.getView());
    }

    @Test
    public void unregisteredAndSubclassedModelsFallBackToDefaultBinder() {
        SmartAdapter adapter = new SmartAdapter();
        adapter.register(VMFooterLoading.class, new FooterLoadingBinder());
        adapter.register(String.class, textBinder());
        // The anonymous subclass of VMFooterLoading does not match that registration, so lookup is
        // by exact class.
        adapter.refresh(Arrays.asList("x", new VMFooterLoading() { }));
        FrameLayout parent = new FrameLayout(activity);

        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)).getBinder()
                instanceof DefaultViewBinder);
        assertFalse(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).getBinder()
                instanceof DefaultViewBinder);
        // After unregister, String rows fall back to the default binder, and binding one must not
        // throw.
        adapter.unregister(String.class);
        assertNull(adapter.getBinder(String.class));
        ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        assertTrue(holder.getBinder() instanceof DefaultViewBinder);
        adapter.onBindViewHolder(holder, 0);
    }

    @Test
    public void dataChangesAndTheirEdgeCases() {
        SmartAdapter adapter = new SmartAdapter();
        // On an empty adapter, getLast returns null, removeLast does nothing and addData(null)
        // adds no item.
        assertNull(adapter.getLast());
        adapter.removeLast();
        adapter.addData(null);
        assertEquals(0, adapter.getItemCount());

        adapter.refresh(Arrays.asList("a", "b"));
        // With true as the second argument, refresh appends ["c"] instead of replacing the data.
        adapter.refresh(Collections.singletonList("c"), true);
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());
        adapter.addData("d");
        // removeLast drops "d", leaving "c" last.
        adapter.removeLast();
        assertEquals("c", adapter.getLast());
        adapter.refresh(Collections.singletonList("z"));
        assertEquals(Collections.singletonList("z"), adapter.getData());
        // refresh(null) empties the data.
        adapter.refresh(null);
        assertEquals(0, adapter.getItemCount());
    }
}
