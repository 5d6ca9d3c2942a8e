/*
 * Takes one of two answers: a list of Goods, or a failure message.
 */
package callback;

import java.util.List;

import app.model.Goods;

public interface RecommendCallback {
    void onSuccess(List<Goods> goods);

    void onFailed(String message);
}
