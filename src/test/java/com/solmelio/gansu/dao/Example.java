/*
 * Starts a local StubServer and points one RequestConfig, its fixedHostBase and the ServerConfig
 * singleton at the server's base URL first, so both relative paths and FIXED_HOST addresses reach
 * it. It passes null as the Android context. Each line prints one field or list size, so a failed
 * call shows up as null or false, or as a NullPointerException where a list is read.
 */
package com.solmelio.gansu.dao;

import com.solmelio.gansu.common.network.http.RequestConfig;
import com.solmelio.gansu.dao.config.ServerConfig;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.remote.*;

import java.io.File;
import java.nio.file.Files;

import server.StubServer;

/** Calls one job of each area against the stand-in server, as an app would, and prints what came back. */
public class Example {
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        String base = server.baseUrl();
        RequestConfig config = new RequestConfig(base);
        config.fixedHostBase = base;
        ServerConfig.getInstance().setServer(new ServerConfig.Server(base));
        MainDao main = new MainDao(null, config);
        BoardDao board = new BoardDao(null, config);
        // A three-byte temporary file serves as the upload, and its path with ".json" added is
        // used as the download target.
        File image = Files.write(Files.createTempFile("image", ".png"), new byte[] {1, 2, 3}).toFile();

        // The null code and jsonPath are left out of the request map.
        System.out.println("channels: " + main.getChannelList(new ChannelListParams(null, null)).list.size());
        System.out.println("site: " + main.getSiteInfo(false).name);
        System.out.println("downloaded: " + main.downloadFile(image + ".json", base + "json/channel.json", null));
        System.out.println("points: " + main.getPersonalIntegral(new PersonalIntegralParams("u1")).total);
        System.out.println("image: " + board.uploadBoardImage(new BoradUpLoadParams(image)).url);
        System.out.println("added: " + board.addBoard(new BoradEditParams(null, "Light", "Out on Dongfang Road", "2"))._success);
        System.out.println("listed: " + board.getBoardList(new BoradListParams(1, null)).list.size());
        System.out.println("found: " + board.searchBoard(new BoradSerchParams("Dongfang")).list.size());
        server.stop();
    }
}
