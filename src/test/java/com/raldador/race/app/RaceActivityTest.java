package com.raldador.race.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import android.os.Looper;

import com.raldador.racercop.cm.R;
import com.raldador.stubs.ConfigServer;
import com.raldador.tools.ConfigUtils;

// The game's start, as Android creates its launcher activity, with the config server stand-in answering.
@RunWith(RobolectricTestRunner.class)
public class RaceActivityTest {

	private ConfigServer server;

	@Before
	public void newProcess(){
		// init() doesn't set it: each test starts with it as a new process has it, whatever the test before left
		ConfigUtils.SWINDLE_CUSTOMER = false;
	}

	@After
	public void stopServer(){
		if(server != null)
			server.stop();
	}

	// Creates RaceActivity with the stand-in answering code, or with no server when code is null,
	// then waits for ConfigUtils's callback to log the answer, or for HttpClient to log the failed request.
	private RaceActivity start(String code) throws Exception {
		if(code != null)
			server = new ConfigServer(RuntimeEnvironment.getApplication().getString(R.string.racer_config_url), code);
		String tag = code != null ? "回调" : "HttpClient";
		String logged = code != null ? "message: " + code : "request failed: ";
		RaceActivity activity = Robolectric.setupActivity(RaceActivity.class);
		long end = System.currentTimeMillis() + 10000;
		while(ShadowLog.getLogsForTag(tag).stream().noneMatch(log -> log.msg.startsWith(logged))){
			assertTrue("no '" + logged + "' logged within 10 s", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static void assertStringsSwitches(){
		assertTrue(ConfigUtils.LOW_CHARGE);
		assertTrue(ConfigUtils.POP_GIFT_FIRST);
		assertFalse(ConfigUtils.POP_ONCE_ONLY);
		assertFalse(ConfigUtils.RACER_BAIDU_PROPAGANDA);
		assertTrue(ConfigUtils.RACER_COBAT_SWITCH);
		assertTrue(ConfigUtils.RACER_CM_OFFICL);
		assertFalse(ConfigUtils.CT_OFFICAL);
		assertTrue(ConfigUtils.RACER_YY_LUCK);
		assertFalse(ConfigUtils.RACER_YY_GIFTCODE);
	}

	@Test
	public void start() throws Exception {
		RaceActivity activity = start("0");
		assertSame(activity, RaceActivity.getInstance());
		assertStringsSwitches();
		assertEquals(activity.getString(R.string.glib_user_record_info_game_id), server.gameId());
		assertEquals("20150", server.gameId());
		// 0: the official mode
		assertFalse(ConfigUtils.SWINDLE_CUSTOMER);
		assertTrue(ConfigUtils.POP_GIFT_DELAY);
		assertTrue(ConfigUtils.MM_OFFICAL);
	}

	@Test
	public void anotherNumberGivesTheReverse() throws Exception {
		start("7");
		assertStringsSwitches();
		assertTrue(ConfigUtils.SWINDLE_CUSTOMER);
		assertFalse(ConfigUtils.POP_GIFT_DELAY);
		assertFalse(ConfigUtils.MM_OFFICAL);
	}

	@Test
	public void answerThatIsNoNumberOrNoAnswerLeavesTheSwitchesOfStrings() throws Exception {
		start("busy");
		assertStringsSwitches();
		assertFalse(ConfigUtils.SWINDLE_CUSTOMER);
		assertFalse(ConfigUtils.POP_GIFT_DELAY);
		assertFalse(ConfigUtils.MM_OFFICAL);
		server.stop();
		server = null;
		start(null);
		assertStringsSwitches();
		assertFalse(ConfigUtils.SWINDLE_CUSTOMER);
		assertFalse(ConfigUtils.POP_GIFT_DELAY);
		assertFalse(ConfigUtils.MM_OFFICAL);
	}
}
