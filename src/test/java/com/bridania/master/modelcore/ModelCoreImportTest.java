/*
 * Checks the core-data import. setUp resets app data and commits server settings before each test.
 * One test imports the fixture package, then reads models back by type and id along with several
 * settings, and expects the first-run flag to go from true to false. The other test loads the
 * fixture first, then feeds a truncated JSON stream and confirms that nothing from it was kept
 * while the earlier rows remain.
 */
package com.bridania.master.modelcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridania.master.FestivalTestSetup;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.model.SubType;
import com.bridania.master.model.Tag;
import com.bridania.master.model.TimelinePost;
import com.bridania.master.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

/**
 * A core-data package from the festival server fills the tables and, through the dispatchers,
 * the settings; a broken package changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelCoreImportTest {

    @Before
    public void setUp() throws Exception {
        FestivalTestSetup.initAppData();
        FestivalTestSetup.serverSettings().commit();
    }

    @Test
    public void packageFillsTablesAndSettings() throws Exception {
        // Precondition: right after initAppData the app is in its first-run state.
        assertTrue(AppSettings.getInstance().isFirstRun());

        assertTrue(FestivalTestSetup.importPackage());

        ModelManager models = ModelManager.getInstance();
        assertEquals("Rock", ((Tag) models.getModel(Model.ModelType.TAG, 2)).getDisplayName());
        assertEquals("Food", ((SubType) models.getModel(Model.ModelType.SUB_TYPE, 2)).getName());
        assertTrue(((TimelinePost) models.getModel(Model.ModelType.TIMELINE_POST, 5)).isRfidPost);
        assertEquals("Replacement Festival", AppSettings.general().getFestivalName());
        assertEquals("1234567890", AppSettings.social().getFacebookAppId());
        assertEquals("http://127.0.0.1/news", AppSettings.getWebConfig().getNewsUrl());
        assertFalse(AppSettings.getInstance().isFirstRun());
    }

    @Test
    public void brokenPackageKeepsTheLoadedData() throws Exception {
        assertTrue(FestivalTestSetup.importPackage());
        // The JSON breaks off inside the second tag object, so Tag 3 has already been read when
        // parsing fails.
        byte[] broken = "{\"Tags\": [{\"TagId\": 3, \"TagDisplayName\": \"Jazz\"}, {\"TagId\": ".getBytes("UTF-8");

        // The import has to report failure by returning false; an exception here would fail the
        // test.
        assertFalse(ModelCore.getInstance().importPackage(new ByteArrayInputStream(broken),
                DatabaseHelper.getWritableDatabase(), false));

        // getModel throwing IllegalArgumentException for id 3 is the passing path. Reaching the
        // throw on the next line means the partial row was kept.
        try {
            ModelManager.getInstance().getModel(Model.ModelType.TAG, 3);
            throw new AssertionError("a row of the broken package was kept");
        } catch (IllegalArgumentException expected) {
            // not imported
        }
        // Tag 1 from the earlier good import is still readable after the failed import.
        assertEquals("Music", ((Tag) ModelManager.getInstance().getModel(Model.ModelType.TAG, 1)).getDisplayName());
    }
}
