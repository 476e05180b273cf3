/*
 * Declares no methods; RadarFragment holds a field of this type and clears it on destroy.
 */
package com.tools.radar;

public interface RadarListener {
}
