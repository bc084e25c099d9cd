public class EngineJar {
    /**
     * version of jar file
     */
    public static final String gVersion = "engine.jar.v1";

    public static void main(String args[]) {
        System.out.println(gVersion);
    }
}
