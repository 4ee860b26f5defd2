// Stand-in for the BeeCloud payment SDK: the outcome of a request.
package cn.beecloud.async;

public interface BCResult {
}
