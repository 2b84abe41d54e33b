#!/usr/bin/env python3
"""build/not_built.py [--repo DIR] add FILE... | remove GLOB... | list
Edits the not-built list in DIR/pom.xml (default: the git top of the current directory)."""
import sys,re,subprocess,fnmatch
args=sys.argv[1:]
if args and args[0]=='--repo': repo=args[1]; args=args[2:]
else: repo=subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip()
pf=repo+'/pom.xml'; p=open(pf).read()
m=re.search(r'(<!-- not-built:start -->\n)(.*?)(\s*<!-- not-built:end -->)',p,re.S)
cur=re.findall(r'<exclude name="([^"]+)"/>',m.group(2))
cmd=args[0]; rest=args[1:]
if cmd=='list': print("\n".join(cur)); sys.exit()
s=set(cur)
if cmd=='add': s|=set(rest)
elif cmd=='remove': s={f for f in s if not any(fnmatch.fnmatch(f,a) for a in rest)}
body="".join(f'                    <exclude name="{f}"/>\n' for f in sorted(s))
p=p[:m.start(2)]+body.rstrip('\n')+p[m.end(2):]
open(pf,'w').write(p)
print(len(s),"not built")
