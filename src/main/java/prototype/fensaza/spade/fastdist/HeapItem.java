package prototype.fensaza.spade.fastdist;

/**
 * Entry of the VPTree search heap: an item index and its distance to the target. The natural
 * order puts the farthest item first, so a PriorityQueue of these keeps the current worst of the
 * k nearest at its head, ready to be evicted.
 */
public class HeapItem implements Comparable<HeapItem> {
	int index;
	double dist;

	HeapItem(int index, double dist) {
		this.index = index;
		this.dist = dist;
	}

	@Override
	public int compareTo(HeapItem other) {
		return Double.compare(other.dist, dist);
	}
}
