/* Stand-in for the offerwall SDK's help button kinds (the SDK core is not in the tree). */
package co.vellezo.offerwall;

public enum ButtonType { Icon, Text }
