/*
 * Tests the retail point locator against a location stored through the MapScreens helpers. The
 * helpers grant the location permission, store a latitude, longitude and address, open the screen
 * through Navigator.openStoreLocator, and read the GoogleMap held in the fragment with the given
 * id. The test checks the single marker and the info card texts, that one tap re-centres the
 * camera on the stored point at zoom 19, and that another view closes the screen.
 */
package galrerel.teletalkcustomerapp.activity;

import static galrerel.teletalkcustomerapp.activity.MapScreens.grantLocation;
import static galrerel.teletalkcustomerapp.activity.MapScreens.map;
import static galrerel.teletalkcustomerapp.activity.MapScreens.open;
import static galrerel.teletalkcustomerapp.activity.MapScreens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.Navigator;
import galrerel.teletalkcustomerapp.R;

/** Retail point location: the map centred on the stored location, its address on the card. */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorActivityTest {

    @Test
    public void showsTheStoredLocationOnTheMapAndCardAndCentresOnIt() {
        grantLocation();
        stored("24.896", "91.868", "Zindabazar, Sylhet");
        StoreLocatorActivity screen = open(Navigator::openStoreLocator, StoreLocatorActivity.class);
        GoogleMap map = map(screen, R.id.izquierda_linea);

        // Index 0 is the marker for the stored location; its title, snippet and latitude are
        // compared exactly.
        Marker here = map.getMarkers().get(0);
        assertEquals("Store Locator", here.getTitle());
        assertEquals("Zindabazar, Sylhet", here.getSnippet());
        assertEquals(24.896, here.getPosition().latitude, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.material_card_view).getVisibility());
        assertEquals("Store Locator", ((TextView) screen.findViewById(R.id.fabviaje_info)).getText().toString());
        assertEquals("Zindabazar, Sylhet", ((TextView) screen.findViewById(R.id.footer_layout)).getText().toString());

        screen.findViewById(R.id.seguidores_viaje_info).performClick();
        // Opening the screen may already have moved the camera, so only the last recorded move,
        // the one made by the tap, is checked: the stored longitude at zoom 19.
        CameraUpdate mine = map.getCameraMoves().get(map.getCameraMoves().size() - 1);
        assertEquals(91.868, mine.target.longitude, 0);
        assertEquals(19f, mine.zoom, 0);

        // A tap on the view with this id finishes the screen.
        screen.findViewById(R.id.divider).performClick();
        assertTrue(screen.isFinishing());
    }
}
