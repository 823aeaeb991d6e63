/*
 * Robolectric checks of DBHelper's favourites table. getFavList orders rows by name and returns
 * the flags as Booleans, isNameExists matches whole names exactly, and deleteFavById removes one
 * row while deleteName removes every row with that name.
 */
package com.evtator.christianbabynamescollection.model;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * JUnit makes a new test instance for each test method, and so a new DBHelper.
     */
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    @Test
    public void favouritesComeSortedByNameWithTheirFlags() {
        db.insertFavName("Ruth", true, false, "Friend", "nil", "nil", "nil");
        db.insertFavName("Benedict", false, true, "nil", "Benedict of Nursia", "July 11", "Benedict_of_Nursia");
        List<HashMap<String, Object>> list = db.getFavList();
        assertEquals(2, list.size());
        HashMap<String, Object> saint = list.get(0);
        assertEquals("Benedict", saint.get(DBHelper.KEY_FAV_NAME));
        assertEquals(false, saint.get(DBHelper.KEY_FAV_GENDER));
        assertEquals(true, saint.get(DBHelper.KEY_FAV_IS_SAINT));
        assertEquals("Benedict of Nursia", saint.get(DBHelper.KEY_FAV_SAINT_NAME));
        assertEquals("July 11", saint.get(DBHelper.KEY_FAV_FEAST));
        assertEquals("Benedict_of_Nursia", saint.get(DBHelper.KEY_FAV_ABOUT_URL));
        HashMap<String, Object> name = list.get(1);
        assertEquals(true, name.get(DBHelper.KEY_FAV_GENDER));
        assertEquals(false, name.get(DBHelper.KEY_FAV_IS_SAINT));
        assertEquals("Friend", name.get(DBHelper.KEY_FAV_MEANING));
    }

    @Test
    public void nameCheckIsExactAndCaseSensitive() {
        db.insertFavName("Anna", true, false, "Grace", "nil", "nil", "nil");
        assertTrue(db.isNameExists("Anna"));
        assertFalse(db.isNameExists("anna"));
        assertFalse(db.isNameExists("Ann"));
    }

    @Test
    public void deleteByNameTakesEveryCopyAndByIdOnlyThatRow() {
        db.insertFavName("Mary", true, false, "Bitter", "nil", "nil", "nil");
        db.insertFavName("Mary", true, true, "nil", "Mary Magdalene", "July 22", "Mary_Magdalene");
        db.insertFavName("Paul", false, false, "Small", "nil", "nil", "nil");
        // On the empty table the three inserts get ids 1 to 3, so id 3 is Paul. Deleting it again
        // finds nothing and returns 0, and deleteName then returns 2 for both Mary rows.
        assertEquals(Integer.valueOf(1), db.deleteFavById(3));
        assertEquals(Integer.valueOf(0), db.deleteFavById(3));
        assertEquals(Integer.valueOf(2), db.deleteName("Mary"));
        assertTrue(db.getFavList().isEmpty());
    }
}
