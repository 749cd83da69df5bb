package cn.velravo.webexpo.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A server call handed back to a caller: the path and its parameters.
 */
public class Command implements Serializable {
    public String uri;
    public Map<String, String> param = new HashMap<>();
}
