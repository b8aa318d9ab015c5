// Run by gmavenplus at initialize: puts each AAR's classes.jar on the class paths, makes R with
// Debian's aapt (v1) from the app's and the AARs' resources, writes the libraries' own R classes
// and the config that points Robolectric at the app.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def base = project.basedir
def aars = []

project.artifacts.findAll { it.type == 'aar' }.each { artifact ->
    def dir = new File(target, "aar/${artifact.groupId}-${artifact.artifactId}-${artifact.version}")
    if (!dir.exists()) {
        def zip = new ZipFile(artifact.file)
        zip.entries().findAll { !it.directory }.each { entry ->
            def out = new File(dir, entry.name)
            out.parentFile.mkdirs()
            out.bytes = zip.getInputStream(entry).bytes
        }
        zip.close()
        // aapt v1 reads none of these aapt2 forms.
        def res = new File(dir, 'res')
        if (res.exists()) res.eachFileRecurse { file ->
            if (!file.name.endsWith('.xml')) return
            def text = file.text
            def patched = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                    .replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
            if (file.parentFile.name.startsWith('layout')) patched = patched.replace('"@id/', '"@+id/')
            if (patched != text) file.text = patched
        }
    }
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.extension = 'jar'
    handler.language = 'java'
    artifact.artifactHandler = handler
    artifact.file = new File(dir, 'classes.jar')
    aars << dir
}

def gen = new File(target, 'generated-sources/r')
def symbols = new File(target, 'r-txt')
gen.mkdirs()
symbols.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', "$base/src/main/AndroidManifest.xml",
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', "$base/src/main/res"]
aars.findAll { new File(it, 'res').exists() }.each { cmd += ['-S', "$it/res"] }
cmd += ['-J', gen.path, '-F', "$target/resources.ap_", '--output-text-symbols', symbols.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")

// Each library's R holds the names of its own R.txt, with the values aapt gave the app.
def values = [:]
new File(symbols, 'R.txt').eachLine { line ->
    def parts = line.split(' ', 4)
    values["${parts[1]} ${parts[2]}"] = parts
}
aars.each { dir ->
    def txt = new File(dir, 'R.txt')
    if (!txt.exists() || txt.length() == 0) return
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    def classes = new TreeMap()
    txt.eachLine { line ->
        def parts = line.split(' ', 4)
        def known = values["${parts[1]} ${parts[2]}"]
        if (known == null) return
        def type = known[0] == 'int[]' ? 'int[]' : 'int'
        def value = known[3].startsWith('{') ? "new int[] ${known[3]}" : known[3]
        classes.computeIfAbsent(parts[1]) { [] } << "    public static final $type ${parts[2]} = $value;"
    }
    def file = new File(gen, pkg.replace('.', '/') + '/R.java')
    file.parentFile.mkdirs()
    file.text = "package $pkg;\n\npublic final class R {\n" + classes.collect { name, fields ->
        "  public static final class $name {\n${fields.join('\n')}\n  }\n"
    }.join() + "}\n"
}

project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot("$base/stubs")

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.branevan.empireedgediceroller
"""
