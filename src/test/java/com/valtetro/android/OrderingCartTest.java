package com.valtetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetro.android.data.Counter;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.Venue;
import com.valtetro.android.deserializers.AppConfig;
import com.valtetro.android.deserializers.StyleConfig;
import com.valtetro.android.fragments.CartFragment;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The vendor menu, item details and the cart drawer, joined as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingCartTest {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private Venue venue;
    private Counter counter;
    private ArrayList<Item> items;

    @Before
    public void setUp() throws Exception {
        AppetizeManager.getInstance(RuntimeEnvironment.getApplication()).setConfig(new AppConfig());
        AppetizeManager.getInstance(RuntimeEnvironment.getApplication()).setSession(new StyleConfig());
        venue = MAPPER.readValue("{\"id\":7,\"name\":\"Arena\",\"seat_required\":0,\"status\":1,\"is_open\":1,"
                + "\"promo_enabled\":1,\"food_count\":2}", Venue.class);
        counter = MAPPER.readValue("{\"id\":3,\"venue_id\":7,\"name\":\"Grill\",\"fast_pass_lane\":2,"
                + "\"status_description\":\"ACTIVE\",\"tip_enabled\":1,\"promo_enabled\":1,\"vendor_type\":-1,"
                + "\"collected_tax_rate\":0}", Counter.class);
        items = MAPPER.readValue("[{\"id\":11,\"name\":\"Burger\",\"type\":\"FOOD\",\"cost\":8.5,\"status\":1,"
                + "\"is_clickable\":1,\"additional_items\":[{\"id\":101,\"name\":\"Cheese\",\"cost\":1.0,\"status\":1},"
                + "{\"id\":102,\"name\":\"Bacon\",\"cost\":2.0,\"status\":1}]},"
                + "{\"id\":12,\"name\":\"Fries\",\"type\":\"FOOD\",\"cost\":4.0,\"status\":1,\"is_clickable\":1}]",
                new TypeReference<ArrayList<Item>>() { });
    }

    private Intent menuIntent(Class<? extends Activity> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("counter", counter);
        intent.putExtra("stadium", venue);
        intent.putParcelableArrayListExtra("item", items);
        return intent;
    }

    @Test
    public void itemWithOptionsGoesToTheCartAndQuantitiesChange() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, menuIntent(MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CartFragment cart = (CartFragment) main.getSupportFragmentManager().findFragmentByTag("CartFragment");
        assertNotNull(cart);

        ListView menu = (ListView) main.findViewById(R.id.list);
        menu.performItemClick(null, 0, 0);
        Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
        ItemDetailsActivity detailsActivity = Robolectric.buildActivity(ItemDetailsActivity.class, details).setup().get();
        android.widget.LinearLayout options = (android.widget.LinearLayout) detailsActivity.findViewById(R.id.list);
        options.getChildAt(1).performClick();
        detailsActivity.findViewById(R.id.bt_add_to_cart).performClick();
        Intent result = shadowOf(detailsActivity).getResultIntent();
        assertNotNull(result);
        shadowOf(main).receiveResult(details, Activity.RESULT_OK, result);
        shadowOf(main).receiveResult(details, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        ListView lines = (ListView) cart.getView().findViewById(R.id.cart_list);
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals("$21.00", ((TextView) cart.getView().findViewById(R.id.total)).getText().toString());

        View root = cart.getView();
        root.findViewById(R.id.edit_cart_layout).performClick();
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("2", ((TextView) line.findViewById(R.id.label_count)).getText().toString());
        line.findViewById(R.id.list_btn_remove).performClick();
        root.findViewById(R.id.update_cart_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        line = lines.getAdapter().getView(0, null, lines);
        assertEquals("1", ((TextView) line.findViewById(R.id.item_count)).getText().toString());
        assertEquals("$10.50", ((TextView) root.findViewById(R.id.total)).getText().toString());
    }
}
