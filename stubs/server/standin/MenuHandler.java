/*
 * Stand-in server (see StandInServer): the GNB menu, /main/ston_getGnbMenuInfo.lotte. It answers the menu
 * file data/main/ston_getGnbMenuInfo.lotte.json with one more tab for each file in data/main/menus/ (one
 * menuListBean object a file, in file-name order), so each part adds its tabs without editing the menu file.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MenuHandler implements StandInServer.Handler {
    @Override
    public String answer(HttpExchange request, StandInServer server) throws IOException {
        String menu = Files.readString(server.data().resolve("main/ston_getGnbMenuInfo.lotte.json"));
        Path dir = server.data().resolve("main/menus");
        List<Path> tabs;
        try (Stream<Path> s = Files.isDirectory(dir) ? Files.list(dir) : Stream.empty()) {
            tabs = s.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList());
        }
        int end = closingBracket(menu, menu.indexOf('[', menu.indexOf("\"menuList\"")));
        StringBuilder added = new StringBuilder();
        for (Path tab : tabs) added.append(",\n   ").append(Files.readString(tab).trim());
        return (menu.substring(0, end) + added + menu.substring(end)).replace("${server}", server.url());
    }

    /** index of the ] that closes the array opening at start (brackets inside strings don't count) */
    private static int closingBracket(String json, int start) {
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '[' || c == '{') {
                depth++;
            } else if ((c == ']' || c == '}') && --depth == 0) {
                return i;
            }
        }
        throw new IllegalStateException("menuList has no end");
    }
}
