/*
 * Robolectric tests that drive MainDao and BoardDao against a new local StubServer for each test,
 * so the in-memory boards, uploads, subscriptions and opens start empty every time. start points
 * both the RequestConfig and the ServerConfig singleton at the server, and point can move them to
 * a sub-path partway through a test. Several tests stop the server partway to check that failed
 * calls come back as objects with _success false instead of throwing.
 */
package com.solmelio.gansu.dao.remote;

import static org.junit.Assert.*;

import com.solmelio.gansu.common.network.http.RequestConfig;
import com.solmelio.gansu.dao.config.ServerConfig;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    /**
     * A new empty folder for each test, removed afterwards; the download test counts its entries.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private StubServer server;
    private RequestConfig config;
    private MainDao main;
    private BoardDao board;

    @Before
    public void start() throws Exception {
        server = new StubServer();
        config = new RequestConfig(server.baseUrl());
        // Must come after config is assigned, because point writes config.fixedHostBase.
        point(server.baseUrl());
        main = new MainDao(RuntimeEnvironment.getApplication(), config);
        board = new BoardDao(RuntimeEnvironment.getApplication(), config);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Changes only where FIXED_HOST addresses and the ServerConfig base go; relative paths still
     * resolve against the RequestConfig server, which is final.
     */
    private void point(String base) {
        config.fixedHostBase = base;
        ServerConfig.getInstance().setServer(new ServerConfig.Server(base));
    }

    private String url(String path) {
        return server.baseUrl() + path;
    }

    @Test
    public void versionAndSplashNeedTheirText() {
        // version.json and splash.json are served from stubs/www by the server's catch-all GET
        // context on "/".
        assertEquals("1.4.0", main.checkVersionUpdate(new VersionUpdateParams(url("json/version.json"))).versionName);
        assertEquals("https://api.example/", main.getSplashAd(new RequestSplashADParam(url("json/splash.json"))).linkUrl);
        assertFalse(main.checkVersionUpdate(new VersionUpdateParams(url("json/empty.json")))._success);
        // From here the same URL fails at the connection, and the call must still return an
        // object, with _success false.
        server.stop();
        assertFalse(main.checkVersionUpdate(new VersionUpdateParams(url("json/version.json")))._success);
        assertFalse(main.getAppConfig()._success);
    }

    @Test
    public void channelsTemplateAndSite() {
        assertTrue(main.getChildChannelList(new ChannelListParams(null, url("json/channel.json")))._success);
        // Index 1 depends on the order of the channels in stubs/www/json/channel.json.
        assertEquals("politics", main.getChannelList(new ChannelListParams(null, null)).list.get(1).code);
        // The server finds the channel whose code is news anywhere in the tree and answers with
        // its children key; the assertion reads list, so that is where the result holds those
        // children.
        assertEquals("12", main.getChildChannelList(new ChannelListParams("news", null)).list.get(1).id);
        // The server's find walks list and children recursively, so a nested id such as 21 is
        // found.
        assertEquals("Board", main.getChannelInfo(new ChannelInfoParams("21")).name);
        // The template comes from stubs/data.json; the server deep-copies it before adding
        // _success, so the shared data is not changed.
        assertEquals(List.of("news", "politics", "me"), main.getAppConfig().tabs);
        assertEquals("62", main.getSiteInfo(true).id);
        assertEquals("Gansu News", main.getSiteInfo(false).name);
    }

    @Test
    public void staticFilesNeedAnIdAHighRunTypeOrANonZeroVersion() {
        assertTrue(main.getRunType()._success);
        assertTrue(main.getNewsVersion(new NewsVersionParams(url("json/newsVersion.json")))._success);
        assertFalse(main.getNewsVersion(new NewsVersionParams(url("json/newsVersion0.json")))._success);
        assertFalse(main.getChannelList(new ChannelListParams(null, url("other/json/config/site.sitejson")))._success);
        // From here, FIXED_HOST addresses and the ServerConfig base resolve under other/, and both
        // calls below are expected to fail there.
        point(url("other/"));
        assertFalse(main.getSiteInfo(true)._success);
        assertFalse(main.getRunType()._success);
    }

    @Test
    public void downloadsStopAtTheFirstFailureAndLeaveNoFileOfIt() throws Exception {
        File file = new File(dir.getRoot(), "channel.json");
        // A one-element array lets the lambda record the last done flag it was given.
        boolean[] done = new boolean[1];
        // The trailing slash still reaches the file: the catch-all context takes any path, and
        // java.io.File drops a trailing separator.
        assertTrue(main.downloadFile(file.getPath(), url("json/channel.json/"), (current, total, last) -> done[0] = last));
        // Compares the download with the file the server read, byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/www/json/channel.json").toPath()), Files.readAllBytes(file.toPath()));
        assertTrue(done[0]);
        // The second URL gives 404. The count of 2 needs the first file written, no file left for
        // the failed one and the third never written, so the folder holds channel.json plus one
        // more.
        assertFalse(main.downloadFiles(dir.getRoot().getPath(), List.of(url("json/runType.json"), url("x/none"), url("json/splash.json")), null));
        assertEquals(2, dir.getRoot().list().length);
        server.stop();
        assertTrue(main.downloadFile(file.getPath(), url("json/none"), null));
    }

    @Test
    public void subscribePointsAndOpens() {
        assertTrue(main.subscribe(new CommonParams().put("userId", "u1").put("channelId", "11"))._success);
        // Channel 99 is not in channel.json, so the server answers with _success false.
        assertFalse(main.subscribe(new CommonParams().put("userId", "u1").put("channelId", "99"))._success);
        // The records come from the points object in stubs/data.json, keyed by userId; the total
        // checked below is the sum of their points.
        assertEquals(2, main.getIntegralDetail(new IntegralDetailParams("u1")).list.size());
        assertEquals(7, main.getPersonalIntegral(new PersonalIntegralParams("u1")).total);
        assertEquals(5, main.getIntegralRule(new IntegralRuleParams()).list.get(0).points);
        assertTrue(main.openApp(new OpenAppParams("device"))._success);
        // A null device id is left out of the map, so the server gets no deviceId and fails.
        assertFalse(main.openApp(new OpenAppParams(null))._success);
    }

    @Test
    public void boardLookups() {
        // One empty parameter set, reused because these lookups send no fields.
        CommonParams none = new CommonParams();
        assertEquals("education", board.getBoardDomain(none).list.get(1).name);
        assertEquals("complaint", board.getBoardType(none).list.get(1).name);
        assertEquals("education office", board.getBoardDept(none).list.get(0).name);
        assertEquals("governor", board.getBoardLeader(none).list.get(0).name);
        board.addBoard(new BoradEditParams(null, "light", "out", "2"));
        // The new board has type 2; the server groups boards by type and counts them, so one board
        // gives 1 under the key "2".
        assertEquals(Integer.valueOf(1), board.getBoardStatistics(none).types.get("2"));
    }

    @Test
    public void boardPostingAndBrowsing() throws Exception {
        // dir.newFile gives a fresh empty file, which then gets three bytes written into it.
        File image = Files.write(dir.newFile().toPath(), new byte[] {1, 2, 3}).toFile();
        File back = new File(dir.getRoot(), "back");
        // Uploads the image, then downloads it from the returned url; the server keeps uploaded
        // bytes in memory and serves them at that path.
        assertTrue(main.downloadFile(back.getPath(), board.uploadBoardImage(new BoradUpLoadParams(image)).url, null));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(back.toPath()));
        // CommonParams stores the empty title because it is not null, so the server sees it and
        // rejects the board with this message.
        assertEquals("title and content are required", board.addBoard(new BoradEditParams(null, "", "out", "1")).message);
        board.addBoard(new BoradEditParams(null, "school", "roof", "1"));
        board.addBoard(new BoradEditParams(null, "road", "holes", "2"));
        // Type 2 filters the list down to the road board.
        assertEquals("road", board.getBoardList(new BoradListParams(1, "2")).list.get(0).title);
        // The server matches the keyword as a substring of the title or the content, so hole
        // matches holes.
        String id = board.searchBoard(new BoradSerchParams("hole")).list.get(0).id;
        board.editBoard(new BoradEditParams(id, "fixed", "holes", "2"));
        assertEquals("fixed", board.getBoardDetail(new GovDetailParams(id)).title);
        // The server reads the id to delete from the URL path after deleteAppMessageBorad/, not
        // from the parameters.
        board.deleteBoard(new GovDetailParams(id));
        assertTrue(board.searchBoard(new BoradSerchParams("hole")).list.isEmpty());
    }
}
