// Stand-in for Bukkit's Location: a point that add() moves.
package org.bukkit;

public class Location {
	public double x, y, z;

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}
}
