package velletor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.BeforeClass;
import org.junit.Test;

import velletor.main.Startup;

/**
 * Runs each lookup of the search window on the shipped files in data/, loaded as Main loads them.
 */
public class UtilsTest {

    private static Startup startup;

    @BeforeClass
    public static void load() throws IOException {
        // Startup reads the settings and the data file in its constructor, and it throws
        // IOException if that file is missing.
        startup = new Startup();
        // The new Utils object is not kept; the tests reach it only through static methods, which
        // use what this constructor loaded.
        new Utils(startup.getStartupData(), startup.getFileName());
    }

    private static LinkedList lines(Integer... n) {
        // Builds a LinkedList of Integers so that it compares equal, element by element, with the
        // list getCountryLineNumbers returns.
        return new LinkedList(Arrays.asList(n));
    }

    @Test
    public void loadsOneHotelALineAfterTheHeader() {
        ArrayList data = startup.getStartupData();
        assertEquals(8, data.size());
        Hotel first = (Hotel) data.get(0);
        assertEquals(2, first.getLineNum());
        assertEquals("US", first.getCountry());
        assertEquals("CA", first.getState());
        assertEquals("San Francisco", first.getCity());
    }

    @Test
    public void listsCountriesSortedAfterABlank() {
        // The blank entry comes first, ahead of the country names sorted alphabetically.
        assertEquals(Arrays.asList("", "Canada", "France", "Mexico", "United States"), Utils.getCountries());
    }

    @Test
    public void listsStatesOnlyForTheUsAndCanada() {
        assertEquals(Arrays.asList("California", "New York", "Texas"), Utils.getStates("United States"));
        assertEquals(Arrays.asList("British Columbia", "Ontario", "Quebec"), Utils.getStates("Canada"));
        // An empty list is what makes the dialog take its cities from getCitiesOf instead of from
        // a state.
        assertTrue(Utils.getStates("Mexico").isEmpty());
    }

    @Test
    public void listsCitiesOfACountryOrAState() {
        assertEquals(Arrays.asList("Cancun", "Mexico City"), Utils.getCitiesOf("Mexico"));
        assertEquals(Arrays.asList("Los Angeles", "San Francisco"), Utils.getStateCities("California"));
        assertEquals(Arrays.asList("Toronto"), Utils.getStateCities("Ontario"));
    }

    @Test
    public void findsTheLinesOfACity() {
        assertEquals(lines(2, 3), Utils.getCountryLineNumbers("United States", "California", "San Francisco"));
        assertEquals(lines(6), Utils.getCountryLineNumbers("Canada", "Ontario", "Toronto"));
        // Mexico has no states, so null stands in the state position, as the dialog passes it.
        assertEquals(lines(8), Utils.getCountryLineNumbers("Mexico", null, "Cancun"));
    }

    @Test
    public void buildsRowsWithAverageRates() {
        ArrayList rows = Utils.getHotelSearchData(lines(2, 3, 5));
        assertEquals(3, rows.size());
        // Each row holds the line number, name, address, city, average rate with two decimals, and
        // phone, in the dialog's column order.
        assertArrayEquals(new String[]{"2", "Harbor View Inn", "100 Embarcadero", "San Francisco", "94.50",
                                       "415-555-0101"}, (String[]) rows.get(0));
        assertEquals("87.88", ((String[]) rows.get(1))[4]);
        assertEquals("N.A", ((String[]) rows.get(2))[4]);
    }

    @Test
    public void filtersRowsByName() {
        assertEquals(2, Utils.getHotelSearchData(lines(2, 3), "INN").size());
        ArrayList rows = Utils.getHotelSearchData(lines(2, 3), "view");
        assertEquals(1, rows.size());
        assertEquals("Harbor View Inn", ((String[]) rows.get(0))[1]);
        assertEquals("N.A", ((String[]) Utils.getHotelSearchData(lines(5), "suites").get(0))[4]);
        assertTrue(Utils.getHotelSearchData(lines(), "inn").isEmpty());
    }

    @Test
    public void readsTheDetailsOfALine() {
        String[] data = Utils.getData(3);
        // 19 values: 18 for the detail captions in order, then the description at index 18; a line
        // beyond the file gives null.
        assertEquals(19, data.length);
        assertEquals("1002", data[0]);
        assertEquals("Suite 2", data[1]);
        assertEquals("CA", data[3]);
        assertEquals("A family inn near the Golden Gate Bridge and the Presidio.", data[18]);
        assertNull(Utils.getData(100));
    }

    @Test
    public void underlinesTheSearchedWords() {
        String html = Utils.getHTML("Golden, bridge", "Near the Golden Gate Bridge.");
        // Each searched word, split on commas and spaces, is matched without regard to case, and
        // the matching word in the text is wrapped whole, with its punctuation, in italic and
        // underline tags.
        assertEquals("<html><body> Near the  <i><u>Golden</u></i> Gate  <i><u>Bridge.</u></i>", html);
    }
}
