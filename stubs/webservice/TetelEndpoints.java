package webservice;

class TetelEndpoints {
    static void register(WebService service) {
    }
}
