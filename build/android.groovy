// Build step: unpacks the AAR dependencies, runs Debian's aapt over the app's and their resources,
// writes R classes (one full R for the app, small subclasses for each library package) and
// Robolectric's test_config.properties.
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def appPackage = project.properties['app.package']
def aarRoot = new File(target, 'aar')
def mainClasses = new File(target, 'aar-classes')
def testClasses = new File(target, 'aar-test-classes')
def rDir = new File(target, 'generated-sources/r')

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> z.getInputStream(e).withCloseable { os << it } }
        }
    }
}

def resDirs = []
def libPackages = []
def mainJars = []
def testJars = []
project.artifacts.each { a ->
    def test = a.scope == 'test'
    if (a.type != 'aar') {
        (test ? testJars : mainJars) << a.file.path
        return
    }
    def dir = new File(aarRoot, a.groupId + '_' + a.artifactId)
    if (!dir.exists()) {
        unzip(a.file, dir)
        def classes = test ? testClasses : mainClasses
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])
        jars.findAll { it.name.endsWith('.jar') && it.exists() }.each { unzip(it, classes) }
        // AAPT v1 cannot read some AAPT2 syntax: rewrite the unpacked copies.
        if (new File(dir, 'res').exists()) new File(dir, 'res').eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def text = f.getText('UTF-8')
            def fixed
            if (f.parentFile.name.startsWith('values')) {
                fixed = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                        .replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
            } else {
                fixed = text.replace('"@id/', '"@+id/')
            }
            if (fixed != text) f.setText(fixed, 'UTF-8')
        }
    }
    if (test) return
    if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res').path
    def rTxt = new File(dir, 'R.txt')
    if (rTxt.exists() && rTxt.length() > 0) {
        def pkg = (new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
        if (pkg && pkg != appPackage && !libPackages.contains(pkg)) libPackages << pkg
    }
}

def base = project.basedir
def apk = new File(target, 'app.ap_')
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it] }
cmd += ['-A', new File(base, 'src/main/assets').path,
        '-I', '/usr/share/android-framework-res/framework-res.apk',
        '-J', rDir.path, '-F', apk.path]
def proc = cmd.execute()
def err = new StringBuilder()
proc.waitForProcessOutput(System.out, err)
if (proc.exitValue() != 0) throw new IllegalStateException('aapt failed:\n' + err)

// The app's R: nested classes open for extension; each library R extends them.
def appR = new File(rDir, appPackage.replace('.', '/') + '/R.java')
def rText = appR.getText('UTF-8').replace('public static final class', 'public static class')
appR.setText(rText, 'UTF-8')
def kinds = (rText =~ /public static class (\w+)/).collect { it[1] }
libPackages.each { pkg ->
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.setText("package ${pkg};\n\npublic final class R {\n" +
            kinds.collect { "    public static final class ${it} extends ${appPackage}.R.${it} {}\n" }.join('') + "}\n", 'UTF-8')
}
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)

def sep = File.pathSeparator
def mainCp = [project.build.outputDirectory, mainClasses.path] + mainJars
project.properties['aar.cp'] = mainCp.join(sep)
project.properties['aar.testcp'] = (mainCp + [project.build.testOutputDirectory, testClasses.path] + testJars).join(sep)

def config = new File(testClasses, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\n" +
        "android_resource_apk=${apk.path}\nandroid_custom_package=${appPackage}\n"
