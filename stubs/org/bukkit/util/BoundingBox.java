// Bukkit API stand-in, written for this plugin.
package org.bukkit.util;

public class BoundingBox {
	private final double[] min, max;

	public BoundingBox(double[] min, double[] max) {
		// Corners are stored unsorted, unlike Bukkit, which orders each axis into min and max.
		this.min = min;
		this.max = max;
	}

	public boolean overlaps(BoundingBox o) {
		for (int i = 0; i < 3; i++) {
			if (min[i] >= o.max[i] || o.min[i] >= max[i])
				return false;
		}
		return true;
	}
}
