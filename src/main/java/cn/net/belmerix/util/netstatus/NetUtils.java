package cn.net.belmerix.util.netstatus;

/**
 * Holds the network type of BaseCompatActivity.onNetworkConnected; no screen watches the network.
 */
public class NetUtils {
	public enum NetType {
	}
}
