/* Stand-in for the offerwall SDK's reward type (the SDK core is not in the tree): its id, name and unit. */
package co.vellezo.offerwall.data;

public class RewardType {
    public int id;
    public String name;
    public String unit;
}
