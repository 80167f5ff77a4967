/*
 * Carries a capture's final output to onOutputCaptured; it has no fields of its own.
 */
package unnamed;

public class CaptureOutput {
}
