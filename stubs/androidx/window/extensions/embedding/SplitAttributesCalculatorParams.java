// Stand-in for the window extensions' split-attributes parameters
// (androidx.window.extensions:extensions is not served; the device's window extensions provide it
// at run time). Only the type is named by the app's code.
package androidx.window.extensions.embedding;

public class SplitAttributesCalculatorParams {
}
