/*
 * Declares a single call through which a component supplies its label.
 */
package app.device;

public interface LabelSource {
    String getLabel();
}
