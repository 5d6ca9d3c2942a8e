/*
 * Stand-in server (see StandInServer): the offerwall consent of the signed-in member, /mevent/getOfferWallCustAgreeUpdate.lotte
 * (PointMarket sends useYn Y or N) and /mevent/getOfferWallCustAgreeInfo.lotte (the offerwall band reads it back with the
 * member number the offerwall gets as its user id). The consent is kept while the server runs; it starts as not given.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

public class OfferwallAgreeHandler implements StandInServer.Handler {
    static final String MEMBER = "20000001";
    private static volatile String agreed = "N";

    @Override
    public String answer(HttpExchange request, StandInServer server) {
        String path = request.getRequestURI().getPath();
        if (path.endsWith("AgreeUpdate.lotte")) {
            String query = request.getRequestURI().getQuery();
            String useYn = null;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("useYn=")) useYn = pair.substring(6);
            }
            if (!"Y".equals(useYn) && !"N".equals(useYn)) {
                return "{\"header\": {\"resultCode\": \"9999\"}, \"result_success\": \"false\", \"result_msg\": \"useYn must be Y or N\"}";
            }
            agreed = useYn;
            return "{\"header\": {\"resultCode\": \"0000\"}, \"result_success\": \"true\", \"useYn\": \"" + useYn + "\"}";
        }
        return "{\"header\": {\"resultCode\": \"0000\"}, \"body\": {\"mbrNo\": \"" + MEMBER + "\", \"mbrAgreeYn\": \"" + agreed + "\"}}";
    }
}
