// Stand-in from stubs/ for the WyGame SDK: the result of one of its calls.
package com.wanyugame.wygamesdk.result;

public interface IResult<T> {
    void onSuccess(T t);

    void onFail(String failMsg);
}
